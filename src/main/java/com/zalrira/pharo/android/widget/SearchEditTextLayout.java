package com.zalrira.pharo.android.widget;

import android.app.PendingIntent;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageView;

/**
 * Search box of layout_search_edittext (the layout's root). Collapsed it shows a "start search"
 * row; a tap expands it into a text field with a back button. Typed text and submits go to the
 * OnQueryTextListener; the voice button, shown when the searchable activity allows voice search,
 * sends the spoken query to that activity as an ACTION_SEARCH intent.
 */
public class SearchEditTextLayout extends FrameLayout {

    public interface OnQueryTextListener {
        void onQueryTextSubmit(String query);

        void onQueryTextChange(String query);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnExpandCollapseListener {
        void onExpand();

        void onCollapse();
    }

    private View collapsedBox;
    private View expandedBox;
    private EditText searchView;
    private LocalizableImageView voiceButton;
    private boolean expanded;
    private boolean collapsible = true;
    private SearchableInfo searchableInfo;
    private OnQueryTextListener queryTextListener;
    private OnBackButtonClickedListener backButtonListener;
    private OnExpandCollapseListener expandCollapseListener;

    public SearchEditTextLayout(Context context) {
        super(context);
    }

    public SearchEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collapsedBox = findViewById(R.id.search_box_collapsed);
        expandedBox = findViewById(R.id.search_box_expanded);
        searchView = findViewById(R.id.search_view);
        voiceButton = findViewById(R.id.voice_search_button);
        voiceButton.getImageView().setImageResource(android.R.drawable.ic_btn_speak_now);
        voiceButton.setVisibility(GONE);

        collapsedBox.setOnClickListener(v -> expand(true, true));
        voiceButton.setOnClickListener(v -> startVoiceSearch());
        findViewById(R.id.search_back_button).setOnClickListener(v -> {
            if (backButtonListener != null) {
                backButtonListener.onBackButtonClicked();
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && queryTextListener != null) {
                queryTextListener.onQueryTextSubmit(searchView.getText().toString());
                showKeyboard(false);
                return true;
            }
            return false;
        });
    }

    public void setSearchableInfo(SearchableInfo searchableInfo) {
        this.searchableInfo = searchableInfo;
        voiceButton.setVisibility(searchableInfo != null && searchableInfo.getVoiceSearchEnabled() ? VISIBLE : GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryTextListener = listener;
    }

    public void setOnBackButtonClickedListener(OnBackButtonClickedListener listener) {
        this.backButtonListener = listener;
    }

    public void setOnLayoutChangeListener(OnExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    /**
     * Shows the text field. The animation flag is accepted for the callers; the boxes switch at
     * once.
     */
    public void expand(boolean animate, boolean requestFocus) {
        collapsedBox.setVisibility(GONE);
        expandedBox.setVisibility(VISIBLE);
        if (!expanded) {
            expanded = true;
            if (expandCollapseListener != null) {
                expandCollapseListener.onExpand();
            }
        }
        if (requestFocus) {
            searchView.requestFocus();
            showKeyboard(true);
        }
    }

    /**
     * Clears the query and goes back to the "start search" row.
     */
    public void collapse(boolean animate) {
        showKeyboard(false);
        searchView.setText(null);
        expandedBox.setVisibility(GONE);
        collapsedBox.setVisibility(VISIBLE);
        if (expanded) {
            expanded = false;
            if (expandCollapseListener != null) {
                expandCollapseListener.onCollapse();
            }
        }
    }

    /**
     * Shows the query of a search intent in the field, the cursor at its end.
     */
    public void setQueryFromSearchIntent(String query) {
        searchView.setText(query);
        if (query != null) {
            searchView.setSelection(query.length());
        }
    }

    private void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    private void startVoiceSearch() {
        if (searchableInfo == null) {
            return;
        }
        Intent search = new Intent(Intent.ACTION_SEARCH).setComponent(searchableInfo.getSearchActivity());
        PendingIntent results = PendingIntent.getActivity(getContext(), 0, search,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        Intent voice = new Intent(RecognizerIntent.ACTION_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT, results);
        if (voice.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(voice);
        }
    }
}
