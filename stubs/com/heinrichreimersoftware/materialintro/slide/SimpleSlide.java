// Stand-in for material-intro (com.heinrichreimersoftware.materialintro), which no registry here
// serves. Written from its caller (TutorialActivity): a page with a title, a description and an
// image, inflated from a given layout whose views have the ids mi_title, mi_description and
// mi_image. Builder: K = title, A = description, D = image, q = background colour,
// r = status bar colour, E = layout, s = build.
package com.heinrichreimersoftware.materialintro.slide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class SimpleSlide implements Slide {

    private final SimpleSlideFragment fragment;
    private final int background;
    private final int backgroundDark;

    private SimpleSlide(Builder b) {
        fragment = SimpleSlideFragment.newInstance(b.title, b.description, b.imageRes, b.background, b.layoutRes);
        background = b.background;
        backgroundDark = b.backgroundDark;
    }

    @Override
    public Fragment a() {
        return fragment;
    }

    @Override
    public int getBackground() {
        return background;
    }

    @Override
    public int getBackgroundDark() {
        return backgroundDark;
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence description;
        private int imageRes;
        private int background;
        private int backgroundDark;
        private int layoutRes;

        public Builder K(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder A(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder D(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder q(int backgroundRes) {
            this.background = backgroundRes;
            return this;
        }

        public Builder r(int backgroundDarkRes) {
            this.backgroundDark = backgroundDarkRes;
            return this;
        }

        public Builder E(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * This builds even with no background set, whereas the library's builder throws
         * IllegalArgumentException when no background colour is given.
         */
        public SimpleSlide s() {
            return new SimpleSlide(this);
        }
    }

    public static class SimpleSlideFragment extends Fragment {
        private static final String ARG_TITLE = "title";
        private static final String ARG_DESCRIPTION = "description";
        private static final String ARG_IMAGE = "image";
        private static final String ARG_BACKGROUND = "background";
        private static final String ARG_LAYOUT = "layout";

        public SimpleSlideFragment() {
        }

        static SimpleSlideFragment newInstance(CharSequence title, CharSequence description, int imageRes,
                                               int background, int layoutRes) {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_DESCRIPTION, description);
            args.putInt(ARG_IMAGE, imageRes);
            args.putInt(ARG_BACKGROUND, background);
            args.putInt(ARG_LAYOUT, layoutRes);
            SimpleSlideFragment fragment = new SimpleSlideFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = requireArguments();
            // With no E() call the layout is 0, and inflating it throws
            // Resources.NotFoundException, whereas the library falls back to its own simple-slide
            // layout.
            View view = inflater.inflate(args.getInt(ARG_LAYOUT), container, false);
            if (args.getInt(ARG_BACKGROUND) != 0) {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), args.getInt(ARG_BACKGROUND)));
            }
            TextView title = view.findViewById(id("mi_title"));
            TextView description = view.findViewById(id("mi_description"));
            ImageView image = view.findViewById(id("mi_image"));
            if (title != null) {
                title.setText(args.getCharSequence(ARG_TITLE));
            }
            if (description != null) {
                description.setText(args.getCharSequence(ARG_DESCRIPTION));
            }
            if (image != null && args.getInt(ARG_IMAGE) != 0) {
                image.setImageResource(args.getInt(ARG_IMAGE));
            }
            return view;
        }

        /** The slide layout is the app's, so its ids are looked up in the app's resources. */
        private int id(String name) {
            return getResources().getIdentifier(name, "id", requireContext().getPackageName());
        }
    }
}
