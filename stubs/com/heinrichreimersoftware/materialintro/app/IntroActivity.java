// Stand-in for material-intro (com.heinrichreimersoftware.materialintro), which no registry here
// serves. Written from its caller (TutorialActivity), under the names it uses: an activity paging
// through slides, with a back button, a page indicator, a next button and a call-to-action
// button that closes the intro. Settings, to be made before onCreate builds the views:
// V0 = full screen, L0 / T0 / Q0 = back / next / call-to-action button shown,
// J0 = back function (BACK_PREVIOUS goes one slide back, else it skips to the last),
// P0 = next function (NEXT_FINISH closes the intro from the last slide), O0 = call-to-action
// label, Z0 = page change duration (ms), a1 = its interpolator. B adds a page listener,
// D adds a slide, h0 returns one.
package com.heinrichreimersoftware.materialintro.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.slide.Slide;
import com.heinrichreimersoftware.materialintro.view.FadeableViewPager;
import com.heinrichreimersoftware.materialintro.view.InkPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {

    public static final int BACK_SKIP = 0;
    public static final int BACK_PREVIOUS = 1;
    public static final int NEXT_ONLY = 0;
    public static final int NEXT_FINISH = 1;

    private final List<Slide> slides = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private FadeableViewPager pager;
    private Button backButton;
    private Button nextButton;
    private Button ctaButton;
    private boolean fullscreen;
    private boolean backVisible = true;
    private boolean nextVisible = true;
    private boolean ctaVisible = true;
    private int backFunction = BACK_SKIP;
    private int nextFunction = NEXT_FINISH;
    private CharSequence ctaLabel;
    private long pageScrollDuration = 300;
    private int pageScrollInterpolator = android.R.interpolator.accelerate_decelerate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        FrameLayout root = new FrameLayout(this);
        pager = new FadeableViewPager(this);
        pager.setId(View.generateViewId());
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position).a();
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        backButton.setText("\u2039");
        InkPageIndicator indicator = new InkPageIndicator(this);
        nextButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        nextButton.setText("\u203A");
        ctaButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        bar.addView(backButton);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ctaButton);
        bar.addView(nextButton);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        indicator.setViewPager(pager);

        backButton.setOnClickListener(v -> {
            if (backFunction == BACK_PREVIOUS) {
                scrollTo(pager.getCurrentItem() - 1);
            } else {
                scrollTo(slides.size() - 1);
            }
        });
        nextButton.setOnClickListener(v -> {
            if (pager.getCurrentItem() >= slides.size() - 1) {
                if (nextFunction == NEXT_FINISH) {
                    finishIntro();
                }
            } else {
                scrollTo(pager.getCurrentItem() + 1);
            }
        });
        ctaButton.setOnClickListener(v -> finishIntro());
        ctaButton.setText(ctaLabel);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateViews(position);
            }
        });
        for (ViewPager.OnPageChangeListener l : pageListeners) {
            pager.addOnPageChangeListener(l);
        }
        updateViews(0);
    }

    private void updateViews(int position) {
        if (pager == null) {
            return;
        }
        boolean last = position >= slides.size() - 1;
        backButton.setVisibility(backVisible && position > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(nextVisible && (!last || nextFunction == NEXT_FINISH) ? View.VISIBLE : View.INVISIBLE);
        ctaButton.setVisibility(ctaVisible && last ? View.VISIBLE : View.GONE);
        if (position < slides.size()) {
            Slide slide = slides.get(position);
            if (slide.getBackground() != 0) {
                pager.setBackgroundColor(ContextCompat.getColor(this, slide.getBackground()));
            }
            if (slide.getBackgroundDark() != 0 && Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, slide.getBackgroundDark()));
            }
        }
    }

    /** Moves to a page in pageScrollDuration with pageScrollInterpolator. */
    private void scrollTo(int position) {
        if (position < 0 || position >= slides.size() || position == pager.getCurrentItem()
                || pager.getWidth() == 0 || !pager.beginFakeDrag()) {
            if (position >= 0 && position < slides.size()) {
                pager.setCurrentItem(position);
            }
            return;
        }
        final float distance = (position - pager.getCurrentItem()) * (float) pager.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, distance);
        animator.setDuration(pageScrollDuration);
        Interpolator interpolator = AnimationUtils.loadInterpolator(this, pageScrollInterpolator);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float value = (float) a.getAnimatedValue();
                if (pager.isFakeDragging()) {
                    pager.fakeDragBy(done - value);
                }
                done = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                pager.setCurrentItem(position, false);
            }
        });
        animator.start();
    }

    private void finishIntro() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void V0(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void L0(boolean visible) {
        backVisible = visible;
        updateViews(pager != null ? pager.getCurrentItem() : 0);
    }

    public void T0(boolean visible) {
        nextVisible = visible;
        updateViews(pager != null ? pager.getCurrentItem() : 0);
    }

    public void Q0(boolean visible) {
        ctaVisible = visible;
        updateViews(pager != null ? pager.getCurrentItem() : 0);
    }

    public void J0(int function) {
        backFunction = function;
    }

    public void P0(int function) {
        nextFunction = function;
        updateViews(pager != null ? pager.getCurrentItem() : 0);
    }

    public void O0(CharSequence label) {
        ctaLabel = label;
        if (ctaButton != null) {
            ctaButton.setText(label);
        }
    }

    public void Z0(long duration) {
        pageScrollDuration = duration;
    }

    public void a1(int interpolatorRes) {
        pageScrollInterpolator = interpolatorRes;
    }

    public void B(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
        if (pager != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    public boolean D(Slide slide) {
        boolean added = slides.add(slide);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateViews(pager.getCurrentItem());
        }
        return added;
    }

    public Slide h0(int position) {
        return slides.get(position);
    }
}
