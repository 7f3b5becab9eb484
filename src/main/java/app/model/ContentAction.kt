package app.model

/**
 * Each action carries a lowercase string value; UNKNOWN is the fallback entry.
 */
enum class ContentAction(val value: String) {
    UNKNOWN("unknown"),
    SUBMIT("submit"),
    PUBLISH("publish"),
    DRAFT("draft"),
    ARCHIVE("archive"),
    SHARE("share"),
    COMMENT("comment"),
    TRANSLATE("translate")
    ;

    companion object {

    }
}
