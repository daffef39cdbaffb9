// Stand-in for LikeButton (com.like), which no registry here serves. Written from its callers: a
// toggle image that shows the "like" or the "unlike" drawable and, when tapped, flips its state
// and tells its OnLikeListener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class LikeButton extends ImageView implements View.OnClickListener {

    private int likeDrawableRes;
    private int unlikeDrawableRes;
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are ignored here and a tap plays no animation, unlike the com.like
     * LikeButton, which reads its drawables and state from XML and animates each like.
     */
    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        super.setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    public void setLikeDrawableRes(int resId) {
        likeDrawableRes = resId;
        showState();
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawableRes = resId;
        showState();
    }

    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        showState();
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.c(this);
            } else {
                onLikeListener.g(this);
            }
        }
    }

    private void showState() {
        int resId = liked ? likeDrawableRes : unlikeDrawableRes;
        setImageDrawable(resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null);
    }
}
