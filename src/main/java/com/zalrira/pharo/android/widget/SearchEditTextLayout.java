/*
 * All wiring happens in onFinishInflate, which dereferences the views with ids
 * search_box_collapsed, search_box_expanded, search_view, voice_search_button,
 * search_box_start_search, search_back_button and search_close_button, so the inflated layout must
 * contain all seven or a NullPointerException is thrown there. expand and collapse swap the
 * visibility of the two boxes, keep isExpanded in step and report to the OnExpandCollapseListener,
 * while the back button only forwards to its own listener and never collapses the box itself.
 * Whether the voice button shows depends on the SearchableInfo given to setSearchableInfo.
 */
package com.zalrira.pharo.android.widget;

import android.app.PendingIntent;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zalrira.pharo.android.R;

/**
 * Search box with two states: collapsed (magnifier, start-search text, voice button) and expanded
 * (back button, query field, close button, from layout_search_bar_expanded). Typed text and
 * submits go to the OnQueryTextListener; the voice button asks the recognizer to deliver its
 * result as an ACTION_SEARCH intent to the searchable activity.
 */
public class SearchEditTextLayout extends FrameLayout {

    public interface OnQueryTextListener {
        void onQueryTextSubmit(String query);

        void onQueryTextChange(String query);
    }

    public interface OnExpandCollapseListener {
        void onExpand();

        void onCollapse();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    /**
     * Set in onFinishInflate; the methods that use them assume inflation has finished, and only
     * updateVoiceButton checks for null.
     */
    private View collapsed;
    private View expanded;
    private EditText searchView;
    private View voiceSearchButton;

    /**
     * isExpanded starts false to match the expanded box that onFinishInflate hides, and only
     * expand and collapse change it.
     */
    private boolean isExpanded = false;
    private boolean isCollapsible = true;
    /**
     * Null until setSearchableInfo is called; while null the voice button stays hidden and
     * startVoiceSearch returns at once.
     */
    private SearchableInfo searchableInfo;

    private OnQueryTextListener onQueryTextListener;
    private OnExpandCollapseListener onExpandCollapseListener;
    private OnBackButtonClickedListener onBackButtonClickedListener;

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
        collapsed = findViewById(R.id.search_box_collapsed);
        expanded = findViewById(R.id.search_box_expanded);
        searchView = findViewById(R.id.search_view);
        voiceSearchButton = findViewById(R.id.voice_search_button);

        // Tapping the collapsed box or its start-search text expands with animation and focus,
        // which also asks for the keyboard.
        collapsed.setOnClickListener(v -> expand(true, true));
        findViewById(R.id.search_box_start_search).setOnClickListener(v -> expand(true, true));
        voiceSearchButton.setOnClickListener(v -> startVoiceSearch());
        findViewById(R.id.search_back_button).setOnClickListener(v -> {
            if (onBackButtonClickedListener != null) {
                onBackButtonClickedListener.onBackButtonClicked();
            }
        });
        // Close empties the query; an already empty field collapses the box.
        findViewById(R.id.search_close_button).setOnClickListener(v -> {
            if (TextUtils.isEmpty(searchView.getText())) {
                collapse(true);
            } else {
                // setText(null) leaves the field empty and fires onTextChanged, so the listener
                // receives an empty query.
                searchView.setText(null);
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including the setText calls in collapse, the close button
                // and setQueryFromSearchIntent, so the listener sees programmatic changes too.
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A single line with the search action makes the keyboard offer a search key instead of
        // Enter inserting a new line.
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setSingleLine(true);
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for IME actions, hence its check; the query is passed untrimmed, and
            // returning true marks the action as handled so the editor adds no default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextSubmit(searchView.getText().toString());
                }
                hideKeyboard();
                return true;
            }
            return false;
        });

        // The expanded box is hidden whatever the layout says, so the view always begins
        // collapsed.
        expanded.setVisibility(View.GONE);
        // Called here as well as in setSearchableInfo because either may come first: info set
        // before inflation has no button to update until now.
        updateVoiceButton();
    }

    public void setSearchableInfo(SearchableInfo searchableInfo) {
        this.searchableInfo = searchableInfo;
        updateVoiceButton();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.onQueryTextListener = listener;
    }

    /**
     * Sets the OnExpandCollapseListener; it has nothing to do with View's layout-change listeners.
     */
    public void setOnLayoutChangeListener(OnExpandCollapseListener listener) {
        this.onExpandCollapseListener = listener;
    }

    public void setOnBackButtonClickedListener(OnBackButtonClickedListener listener) {
        this.onBackButtonClickedListener = listener;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isCollapsible() {
        return isCollapsible;
    }

    /**
     * Shows the query field in place of the collapsed box; requestFocus also opens the keyboard.
     */
    public void expand(boolean animate, boolean requestFocus) {
        // There is no isExpanded check, so calling expand while already expanded replays the fade
        // and calls onExpand again.
        collapsed.setVisibility(View.GONE);
        expanded.setVisibility(View.VISIBLE);
        if (animate) {
            expanded.setAlpha(0f);
            expanded.animate().alpha(1f).setDuration(200);
        }
        isExpanded = true;
        if (requestFocus) {
            // Focus comes first because showSoftInput acts on the view that has focus.
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        if (onExpandCollapseListener != null) {
            onExpandCollapseListener.onExpand();
        }
    }

    /**
     * Empties the query and shows the collapsed box again.
     */
    public void collapse(boolean animate) {
        // Clearing the text first fires onQueryTextChange with an empty query before onCollapse is
        // called.
        searchView.setText(null);
        hideKeyboard();
        expanded.setVisibility(View.GONE);
        collapsed.setVisibility(View.VISIBLE);
        if (animate) {
            collapsed.setAlpha(0f);
            collapsed.animate().alpha(1f).setDuration(200);
        }
        isExpanded = false;
        if (onExpandCollapseListener != null) {
            onExpandCollapseListener.onCollapse();
        }
    }

    /**
     * Puts the query of a search intent in the field, with the cursor at its end.
     */
    public void setQueryFromSearchIntent(String query) {
        // setText fires onQueryTextChange, so the listener hears the intent's query as if it were
        // typed; a null query empties the field and skips the selection.
        searchView.setText(query);
        if (query != null) {
            searchView.setSelection(query.length());
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    private void updateVoiceButton() {
        if (voiceSearchButton != null) {
            voiceSearchButton.setVisibility(searchableInfo != null && searchableInfo.getVoiceSearchEnabled()
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The recognizer sends its best result back as ACTION_SEARCH to the searchable activity.
     */
    private void startVoiceSearch() {
        if (searchableInfo == null) {
            return;
        }
        // The query intent names the searchable activity as its component, so the recognizer's
        // result goes to that activity and no other.
        Intent queryIntent = new Intent(Intent.ACTION_SEARCH);
        queryIntent.setComponent(searchableInfo.getSearchActivity());
        // FLAG_MUTABLE is needed because the recognizer adds its result to this intent as extras
        // when it sends it; FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pending = PendingIntent.getActivity(getContext(), 0, queryIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getContext().getPackageName());
        voiceIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT, pending);
        Bundle queryExtras = new Bundle();
        // The bundle is empty, so nothing is merged into the search intent beyond what the
        // recognizer adds.
        voiceIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE, queryExtras);
        // NEW_TASK is added because getContext() need not be an Activity, and starting an activity
        // from a non-Activity context requires it.
        voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(voiceIntent);
        } catch (android.content.ActivityNotFoundException e) {
            // With no recognizer to handle the intent the button is hidden, so it is not offered
            // again; this click does nothing further.
            voiceSearchButton.setVisibility(View.GONE);
        }
    }
}
