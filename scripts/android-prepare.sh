#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven resolved: their classes go into target/classes
# (the test-only ones into target/test-classes), their resources go with the app's through aapt,
# which writes R and the resource apk; then writes the config Robolectric reads to find them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aar_dir="$target/aar"
mkdir -p "$aar_dir" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
unpack() { # unpack <aar> <classes dir>
    local aar=$1 out=$2
    # Two artifacts share a file name (runtime-1.1.1.aar): keep them apart by their group path.
    local name
    name=$(echo "${aar#*/repository/}" | tr '/' '_')
    local dir="$aar_dir/${name%.aar}"
    if [[ ! -d $dir ]]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [[ -f $jar ]] && unzip -q -o "$jar" -d "$out"
    done
    [[ -d $dir/res ]] && res_dirs+=("-S" "$dir/res")
    return 0
}

compile_aars=()
while IFS= read -r aar; do
    [[ -n $aar ]] && compile_aars+=("$aar")
done < <(tr ':' '\n' < "$target/aars-compile.txt"; echo)
for aar in "${compile_aars[@]}"; do unpack "$aar" "$target/classes"; done

while IFS= read -r aar; do
    [[ -z $aar ]] && continue
    [[ " ${compile_aars[*]} " == *" $aar "* ]] && continue
    unpack "$aar" "$target/test-classes"
done < <(tr ':' '\n' < "$target/aars-test.txt"; echo)

assets=()
[[ -d $base/src/main/assets ]] && assets=("-A" "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.design:android.support.coordinatorlayout:android.support.transition:android.support.v7.recyclerview:android.support.v7.cardview:com.android.databinding.library:com.facebook.drawee \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelvirex
PROPS
