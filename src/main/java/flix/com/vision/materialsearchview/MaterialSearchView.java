/*
 * Provides a search bar that stays hidden until openSearch makes it visible and focuses its
 * single-line text field; closeSearch clears the field and hides the bar again. The shared isOpen
 * flag gates everything. Text changes reach the OnQueryTextListener only while the bar is open, so
 * clearing the text on close fires no change callback, and repeated open or close calls are
 * ignored. Pressing the keyboard action hands the current text to onQueryTextSubmit, and
 * SearchViewListener hears each real open and close.
 */
package flix.com.vision.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Search bar over the toolbar: hidden until opened, reports each change and submit of its query.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Only onQueryTextSubmit's result is used, as the editor action's handled flag; the result of
     * onQueryTextChange is ignored.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    /**
     * Public and writable from outside. openSearch and closeSearch check it before acting, and the
     * text watcher checks it before forwarding a change.
     */
    public boolean isOpen = false;
    private final EditText searchText;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setHint(android.R.string.search_go);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The bar starts hidden, which matches isOpen starting as false.
        setVisibility(GONE);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // closeSearch sets isOpen to false before it clears the text, so emptying the
                // field on close is not reported as a query change.
                if (isOpen && queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for any editor action, since actionId is not checked. With no listener it
                // returns false, so the TextView's default handling goes on.
                return queryTextListener != null && queryTextListener.onQueryTextSubmit(searchText.getText().toString());
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** The bar keeps no history of queries, so there is nothing to keep or clear. */
    public void setShouldKeepHistory(boolean keepHistory) {
    }

    public void clearSuggestions() {
    }

    /**
     * Alpha of the dark tint behind the bar, 0 to 1.
     */
    public void adjustTintAlpha(float alpha) {
        // The 0 to 1 alpha is scaled to the 0 to 255 alpha of a black color; for example, 0.5
        // gives (int) 127.5 = 127.
        setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
    }

    public void openSearch() {
        if (isOpen) {
            return;
        }
        // The flag is set before the listener runs, so a callback that calls openSearch again
        // returns early.
        isOpen = true;
        setVisibility(VISIBLE);
        searchText.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!isOpen) {
            return;
        }
        isOpen = false;
        // The field is emptied after isOpen is false, so the next open starts empty and the
        // watcher stays silent.
        searchText.setText("");
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }
}
