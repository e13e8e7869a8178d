/*
 * Static helpers that point a Fresco SimpleDraweeView at a drawable resource id or a URL string,
 * optionally asking the image pipeline to downsize the decoded bitmap to a target size; no state
 * is kept between calls.
 */
package com.pelvirex.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class FrescoUtil {

    private FrescoUtil() {
    }

    public static void loadResource(SimpleDraweeView draweeView, int drawableId) {
        // Builds a URI with the "res" scheme and the decimal resource id as its path, which
        // Fresco's pipeline resolves to a local resource instead of fetching from the network.
        draweeView.setImageURI(new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(drawableId))
                .build());
    }

    public static void loadImage(SimpleDraweeView draweeView, String url, int cropSize) {
        // Passes the same value for width and height, so the resize bound is square.
        loadImage(draweeView, url, cropSize, cropSize);
    }

    /**
     * @param draweeView 显示简单Fresco Drawee层次结构的View
     * @param url image Url
     * @param width
     * @param height
     */
    public static void loadImage(SimpleDraweeView draweeView, String url, int width, int height) {
        // A null URL leaves the view untouched, so any image already shown stays.
        if (url == null) {
            return;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Handing over the current controller lets Fresco reuse it instead of allocating a new one
        // on every reload.
        draweeView.setController(builder.setOldController(draweeView.getController())
                .setImageRequest(request)
                .build());
    }

    public static void loadImage(SimpleDraweeView draweeView, String url) {
        if (url == null) {
            return;
        }

        draweeView.setImageURI(url);
    }
}
