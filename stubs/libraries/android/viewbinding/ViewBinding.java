// Stand-in for android.viewbinding.ViewBinding (AndroidX viewbinding), written from this app's callers.
package android.viewbinding;

import android.view.View;

/**
 * A binding of a layout; the databinding library's ViewDataBinding implements it.
 */
public interface ViewBinding {

    View getRoot();
}
