// Stand-in for LikeButton (com.like), which no registry here serves: the listener its callers
// implement, under the names they use. c = the button was liked, g = the button was unliked.
package com.like;

public interface OnLikeListener {

    void c(LikeButton likeButton);

    void g(LikeButton likeButton);
}
