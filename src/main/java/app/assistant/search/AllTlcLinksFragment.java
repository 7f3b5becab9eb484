package app.assistant.search;

/**
 * The screen of all TLC links; its members are injected by the generated base on attach.
 */
public class AllTlcLinksFragment extends AllTlcLinksHiltFragment {
}
