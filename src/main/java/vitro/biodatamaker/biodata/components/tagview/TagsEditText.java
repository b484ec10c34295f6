/*
 * A wrapping Flexbox that turns typed text into removable tag chips placed alongside an EditText.
 * Text becomes tags when it contains the separator or when Enter is released. Both routes end in
 * addTags, which builds a chip, appends it, and records it in tagViews and tags at matching
 * positions. A single space is kept in the input as a marker; deleting it leaves the text empty,
 * and the watcher then removes the last chip and puts its text back. Reaching maxTags disables the
 * input until a chip is removed.
 */
package vitro.biodatamaker.biodata.components.tagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import vitro.biodatamaker.biodata.R;

public class TagsEditText extends FlexboxLayout {
    /**
     * Set in init, which each constructor calls before the view is used.
     */
    public EditText tagInput;
    public Context context;

    public int maxTags = 100;
    /**
     * tagViews and tags grow and shrink together, so index i in one matches index i in the other.
     */
    public ArrayList<LinearLayout> tagViews = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public String separator = ",";

    public TagsEditText(Context context) {
        super(context);
        init(context);
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns list with tags
     * @return List with tags
     */
    public ArrayList<String> getTags() {
        // Returns the field itself, so callers see later changes.
        return tags;
    }

    /**
     * Sets tags which are in list
     * @param tagList List of tags
     */
    public void setTagsList(List<String> tagList) {
        for(String tag : tagList){
            // Each tag is written into the input with the separator appended, so the watcher's
            // afterTextChanged splits it and calls addTags.
            tagInput.setText(tag + separator);
        }
    }

    public final void addTags(String[] list){
        for(String inputTag : list) {
            LinearLayout tagLayout = new LinearLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.tag_remove_icon);
            imageView.setPadding(dpToPx(10),0, dpToPx(10),0);
            TextView tv = new TextView(context);
            tv.setText(inputTag.trim());
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            tv.setPadding(dpToPx(10),0,0,0);
            MarginLayoutParams llParams = new LayoutParams(
                    new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));


            llParams.setMargins(dpToPx(0),dpToPx(6), dpToPx(6),dpToPx(6));
            int dpPadding = dpToPx(4);
            tagLayout.addView(tv);
            tagLayout.addView(imageView);
            tagLayout.setBackgroundResource(R.drawable.tag_ll_bg);
            tagLayout.setLayoutParams(llParams);
            tagLayout.setPadding(dpPadding,dpPadding,dpPadding,dpPadding);
            tagLayout.setGravity(Gravity.CENTER);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeView(tagLayout);
                    // Removes the string at this chip's own place, so a duplicate tag elsewhere
                    // stays and the two lists keep the same order.
                    tags.remove(tagViews.indexOf(tagLayout));
                    tagViews.remove(tagLayout);
                    // Dropping below the limit re-enables the input that addTags disabled at
                    // maxTags.
                    if(tagViews.size() < maxTags) {
                        tagInput.setEnabled(true);
                        tagInput.requestFocus();
                    }
                }
            });
            // The chip is not in tagViews yet, so indexOf returns -1, which ViewGroup.addView
            // treats as appending after the existing children, the input included.
            addView(tagLayout, tagViews.indexOf(tagLayout));
            tagViews.add(tagLayout);
            // The list keeps the string as given, while the chip shows it trimmed.
            tags.add(inputTag);

            // Once the limit is hit, the rest of the array is skipped. With maxTags 100 and 99
            // chips, a three-item array adds one chip and stops.
            if(tagViews.size() >= maxTags){
                tagInput.setEnabled(false);
                break;
            }
        }
        // Resetting to a single space restores the marker that backspace removal relies on.
        tagInput.setText(" ");
        tagInput.setSelection(tagInput.getText().length());
    }

    /**
     * Add tag when enter key is clicked
     * @param keyCode Code of key
     * @param keyEvent KeyEvent
     * @return return false
     */
    public boolean submitOnEnter(int keyCode, KeyEvent keyEvent) {
        String tag = tagInput.getText().toString().trim();

        // Trimmed text must have at least two characters, so a single character is not submitted.
        if (tag.length() > 1){
            // Only Enter's key-up adds tags; the key-down passes through unchanged.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP)
            {
                addTags(tag.split(separator));
                tagInput.setText(" ");
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it.
        return false;
    }

    public final int dpToPx(float dp) {
        // Converts using the screen density and truncates: at density 2.0, 10 dp gives 20 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,dp, getResources().getDisplayMetrics());
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    public final void init(Context context){
        this.context = context;
        tagInput = new EditText(context);
        setFlexWrap(FlexWrap.WRAP);
        setJustifyContent(JustifyContent.FLEX_START);
        setBackgroundResource(R.drawable.edittext_field_corner);
        // Fills the parent's width and grows in height as chip rows wrap.
        setLayoutParams(new LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        tagInput.setTextDirection(View.TEXT_DIRECTION_LTR);
        tagInput.setBackgroundResource(0);
        tagInput.setLayoutParams(new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // This minimum width is in pixels, not dp.
        setMinimumWidth(100);
        tagInput.setGravity(Gravity.START);
        tagInput.setTextSize(16);
        tagInput.setInputType(InputType.TYPE_CLASS_TEXT);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the limit, clicks on the layout do nothing.
                if(tagViews.size() < maxTags) {
                    tagInput.setFocusableInTouchMode(true);
                    tagInput.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) TagsEditText.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(tagInput, InputMethodManager.SHOW_IMPLICIT);
                    tagInput.setActivated(true);
                    tagInput.setPressed(true);
                    tagInput.setCursorVisible(true);
                    // Seeding a space gives backspace something to delete before the text turns
                    // empty.
                    tagInput.setText(" ");
                }
            }
        });
        addView(tagInput);

        tagInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                return submitOnEnter(keyCode, event);
            }
        }); // Поставить слушателя на тээгс

        tagInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // To delete view
                if(tagInput.getText().toString().isEmpty()){
                    // Empty text means the leading space was deleted. With no chips, get(-1)
                    // throws and the catch leaves everything unchanged.
                    try {
                        removeView(tagViews.get(tagViews.size() - 1));
                        // The chip's text is read before its list entry is removed and is put back
                        // after a space, so it can be edited, and deleting down past that space
                        // reaches the next chip.
                        tagInput.setText(" " + ((TextView) (tagViews.get(tagViews.size() - 1)).getChildAt(0)).getText());
                        tagInput.setSelection(tagInput.getText().length());
                        tagViews.remove(tagViews.size() - 1);
                        tags.remove(tags.size() - 1);
                        if (tagViews.size() < maxTags) {
                            tagInput.setEnabled(true);
                            tagInput.requestFocus();
                        }
                    } catch (Exception ignore){}
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text holding the separator is split into tags: " red,blue," trims and splits
                // into red and blue, since String.split drops trailing empty strings.
                if(tagInput.getText().toString().contains(separator)){
                    String[] tagList = tagInput.getText().toString().trim().split(separator);
                    // Text made only of separators splits into an empty array, so nothing is
                    // added.
                    if(tagList.length > 0) {
                        addTags(tagList);
                    }
                }
            }
        });
    }

}
