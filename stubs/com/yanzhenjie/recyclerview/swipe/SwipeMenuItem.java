// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuItem: one button of a swipe menu (image, text, colours, size).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    public final Context context;
    public Drawable background;
    public Drawable image;
    public String title;
    public ColorStateList titleColor;
    public int titleSize;
    public int width = -2;
    public int height = -2;
    public int weight;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public SwipeMenuItem setBackground(int resId) {
        return setBackground(ContextCompat.getDrawable(context, resId));
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    public SwipeMenuItem setBackgroundColorResource(int resId) {
        return setBackgroundColor(ContextCompat.getColor(context, resId));
    }

    public Drawable getBackground() {
        return background;
    }

    public SwipeMenuItem setImage(Drawable image) {
        this.image = image;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        return setImage(ContextCompat.getDrawable(context, resId));
    }

    public Drawable getImage() {
        return image;
    }

    public SwipeMenuItem setText(String text) {
        this.title = text;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        return setText(context.getString(resId));
    }

    public String getText() {
        return title;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.titleColor = ColorStateList.valueOf(color);
        return this;
    }

    public SwipeMenuItem setTextColorResource(int resId) {
        return setTextColor(ContextCompat.getColor(context, resId));
    }

    public ColorStateList getTitleColor() {
        return titleColor;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.titleSize = textSize;
        return this;
    }

    public int getTextSize() {
        return titleSize;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getWeight() {
        return weight;
    }
}
