/*
 * Edits a value split into a five-digit part and a three-digit part, with a second pair of fields
 * that shows a hint value. formatPrefix and formatSuffix pad a raw digit string into those two
 * parts. getValue joins the two inputs into one dotted string, while setValue and setHint split a
 * string back into the fields. A text watcher moves focus from the first input to the second once
 * five characters are typed.
 */
package support.design.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmenia.sosedionline.R;

public class CountingDevicesView extends ConstraintLayout {

    private EditText firstInput;
    private EditText secondInput;
    private EditText firstHint;
    private EditText secondHint;

    private Context context;

    public CountingDevicesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_counting_devices, this);

        firstInput = findViewById(R.id.cd1_edit_text);
        secondInput = findViewById(R.id.cd2_edit_text);

        firstHint = findViewById(R.id.cd3_edit_text);
        secondHint = findViewById(R.id.cd4_edit_text);


        firstInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Spaces are stripped before counting, so an entry such as "12 345" counts as five
                // characters and triggers the jump.
                String rawString = s.toString().replace(" ", "");

                // Moves to the second field once five digits are entered.
                if (rawString.length() == 5) {
                    // The focus check keeps text set from code, as by setValue or clearValue, from
                    // moving focus while the first field is not being edited.
                    if (firstInput.hasFocus()) {
                        secondInput.requestFocus();
                        secondInput.setSelection(0);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Everything but the last three characters, left-padded with zeros to five digits.
    public String formatPrefix(String rawString) {

        StringBuilder builder = new StringBuilder();
        String prefix = "";

        // Three characters or fewer means there is no prefix, so the result is "00000"; a prefix
        // longer than five characters gets no padding and is kept as is.
        if (rawString.length() <= 3) {
            prefix = "00000";
        } else {
            prefix = rawString.substring(0, rawString.length() - 3);

            for (int i = 0; i < 5 - prefix.length(); i++) {
                builder.append("0");
            }
        }

        builder.append(prefix);

        return builder.toString();
    }

    public void clearValue() {
        firstInput.setText("");
        secondInput.setText("");
    }

    // The last three characters, right-padded with zeros when shorter.
    public String formatSuffix(String rawString) {

        StringBuilder builder = new StringBuilder();
        String suffix = "";

        // Example: "1234567" gives "567", "7" gives "700" and an empty string gives "000", so the
        // result always has three characters.
        if (rawString.length() > 3) {
            suffix = rawString.substring(rawString.length() - 3);
        } else {

            builder.append(rawString);

            for (int i = 0; i < 3 - rawString.length(); i++) {
                builder.append("0");
            }

            suffix = builder.toString();
        }

        return suffix;
    }

    public void clearHint() {
        firstHint.setText("");
        secondHint.setText("");
    }

    public String getValue() {

        String prefix = firstInput.getText().toString();
        String suffix = secondInput.getText().toString();

        String rawSuffix = suffix.replace(" ", "");

        String rawPrefix = prefix.replace(" ", "");
        // The padded suffix is appended and then cut off again by formatPrefix, which always
        // removes exactly three characters. Example: inputs "12 3" and "4" give rawString
        // "123400", prefix "00123", suffix "400" and the value "00123.400".
        String rawString = rawPrefix + formatSuffix(rawSuffix);

        String valuePrefix = formatPrefix(rawString);
        String valueSuffix = formatSuffix(rawSuffix);

        return valuePrefix + "." + valueSuffix;
    }

    public void setHint(String value) {

        String prefix = formatPrefix(value);
        String suffix = formatSuffix(value);

        firstHint.setText(prefix);
        secondHint.setText(suffix);
    }

    /**
     * The string is split by position, not at a dot: "1234567" fills the inputs with "01234" and
     * "567".
     */
    public void setValue(String value) {

        String prefix = formatPrefix(value);
        String suffix = formatSuffix(value);

        String inputPrefix = prefix.replace(".", "");
        String inputSuffix = suffix;

        firstInput.setText(inputPrefix);
        secondInput.setText(inputSuffix);
    }
}
