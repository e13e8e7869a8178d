package com.pelvirex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Loads image URLs into views: Fresco for a SimpleDraweeView, Picasso for any other ImageView.
 * A null or empty URL shows no image (Picasso shows the placeholder).
 */
public final class Glider {

    private Glider() {
    }

    public static void showWithPlaceholder(ImageView view, String url) {
        String path = TextUtils.isEmpty(url) ? null : url;
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(path);
            return;
        }
        Picasso.with(view.getContext())
                .load(path)
                .placeholder(placeholder())
                .into(view);
    }

    /**
     * Same as showWithPlaceholder, cropped to a circle. Note the order of the arguments.
     */
    public static void circleShow(String url, ImageView view) {
        String path = TextUtils.isEmpty(url) ? null : url;
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) view;
            draweeView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            draweeView.setImageURI(path);
            return;
        }
        Picasso.with(view.getContext())
                .load(path)
                .placeholder(placeholder())
                .transform(new CircleCrop())
                .into(view);
    }

    private static Drawable placeholder() {
        return new ColorDrawable(Color.LTGRAY);
    }

    /**
     * Cuts the largest centred circle out of the bitmap.
     */
    private static final class CircleCrop implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Matrix shift = new Matrix();
            shift.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(shift);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            // Picasso requires the source to be recycled when another bitmap is returned.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
}
