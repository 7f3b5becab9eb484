/*
 * Holds the integer identifiers of the string resources this library's widgets look up, such as
 * descriptions for action bar, search view, share and toolbar controls and labels for menu
 * shortcut keys.
 */
package androidx.appcompat;

public final class R$string {
    /**
     * Ids from here to abc_toolbar_collapse_description run one apart, 2131820545 to 2131820571,
     * in declaration order; the ten blank fields below fill 2131820553 to 2131820562.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    /**
     * As blank finals set in the static block, these are not compile-time constants, so other
     * classes read them at run time rather than copying the value, and they cannot be switch case
     * labels.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * Lies outside the consecutive run above.
     */
    public static final int search_menu_title = 2131821234;

    /**
     * The private constructor stops instantiation, so the class only holds static ids.
     */
    private R$string() {
    }

    static {
        // The language requires each blank final to be assigned exactly once here, or compilation
        // fails.
        abc_menu_alt_shortcut_label = 2131820553;
        abc_menu_ctrl_shortcut_label = 2131820554;
        abc_menu_delete_shortcut_label = 2131820555;
        abc_menu_enter_shortcut_label = 2131820556;
        abc_menu_function_shortcut_label = 2131820557;
        abc_menu_meta_shortcut_label = 2131820558;
        abc_menu_shift_shortcut_label = 2131820559;
        abc_menu_space_shortcut_label = 2131820560;
        abc_menu_sym_shortcut_label = 2131820561;
        abc_prepend_shortcut_label = 2131820562;
    }
}
