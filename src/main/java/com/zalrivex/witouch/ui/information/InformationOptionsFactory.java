/*
 * Builds the fixed list of entries for the Information screen; each entry pairs a view id with a
 * string resource for its label and a drawable for its icon.
 */
package com.zalrivex.witouch.ui.information;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.general.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class InformationOptionsFactory {

    /**
     * Creates the options contained in the Information screen
     *
     * @return List of options
     */
    public static List<Entry> createOptions() {

        // The capacity of 7 matches the seven entries added below. The order of the adds is the
        // order on screen, and the first argument of each Entry is the id that InformationFragment
        // switches on when an item is tapped.
        List<Entry> options = new ArrayList<>(7);
        // 1. Read me first
        options.add(new Entry(R.id.option_read_me_first, R.string.ls_information_readme_first, R.drawable.ic_readme));
        // 2. User manual
        options.add(new Entry(R.id.option_user_manual, R.string.ls_information_user_manual, R.drawable.ic_usermanual));
        // 3. Aleve therapy
        options.add(new Entry(R.id.option_about_aleve_therapy, R.string.ls_information_about, R.drawable.ic_about));
        // 4. Conditions of use
        options.add(new Entry(R.id.option_condition_of_use, R.string.ls_information_conditions_of_use, R.drawable.ic_conditions));
        // 5. Imprint
        options.add(new Entry(R.id.option_imprint, R.string.ls_information_imprint, R.drawable.ic_imprint));
        // 6. Privacy statement
        options.add(new Entry(R.id.option_privacy_statement, R.string.ls_information_privacy_statement, R.drawable.ic_privacy));
        // 7. Contact us
        options.add(new Entry(R.id.option_contact_us, R.string.ls_information_contact_us, R.drawable.ic_contactus));

        // Returns a new mutable list on every call.
        return options;
    }
}
