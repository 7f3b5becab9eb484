// Stand-in for DeepLinkDispatch's registry base (shrunk name a_2, package l7; not served as a jar): matches a link against the registry's URI templates.
package l7;

import android.net.Uri;

import com.airbnb.deeplinkdispatch.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a regular expression from each entry's template and returns the first entry, in list
 * order, whose expression matches the link. The hosts and path segment replacements passed to the
 * constructor are stored but never used in matching, unlike DeepLinkDispatch, which fills
 * configurable path segments from those replacements before matching.
 */
public class a_2 {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}/?#]+)\\}");

    private final List<b_2> entries;
    private final String[] hosts;
    private final Set<String> pathSegmentReplacements;

    public a_2(List<b_2> entries, String[] hosts, Set<String> pathSegmentReplacements) {
        this.entries = entries;
        this.hosts = hosts;
        this.pathSegmentReplacements = pathSegmentReplacements == null ? Collections.<String>emptySet() : pathSegmentReplacements;
    }

    public List<b_2> getEntries() {
        return entries;
    }

    /** The first entry whose template matches the link, or null. */
    public b_2 idxMatch(Uri uri) {
        return uri == null ? null : idxMatch(uri.toString());
    }

    public b_2 idxMatch(String link) {
        for (b_2 entry : entries) {
            if (parameters(entry, link) != null) {
                return entry;
            }
        }
        return null;
    }

    /** The template's placeholders filled from the link, or null when the link does not match it. */
    public static Map<String, String> parameters(b_2 entry, String link) {
        String template = entry.getUriTemplate();
        String withoutQuery = stripQuery(link);
        String templateWithoutQuery = template.contains("?") && !template.contains("#") ? stripQuery(template) : template;
        if (template.contains("#")) {
            withoutQuery = link;
        }
        Matcher names = PLACEHOLDER.matcher(templateWithoutQuery);
        StringBuilder regex = new StringBuilder();
        List<String> keys = new ArrayList<>();
        int last = 0;
        while (names.find()) {
            regex.append(Pattern.quote(templateWithoutQuery.substring(last, names.start())));
            regex.append("([^/?#]*)");
            keys.add(names.group(1));
            last = names.end();
        }
        regex.append(Pattern.quote(templateWithoutQuery.substring(last)));
        regex.append("/?");
        Matcher matcher = Pattern.compile(regex.toString()).matcher(withoutQuery);
        if (!matcher.matches()) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            values.put(keys.get(i), Uri.decode(matcher.group(i + 1)));
        }
        return values;
    }

    private static String stripQuery(String link) {
        int cut = link.indexOf('?');
        return cut < 0 ? link : link.substring(0, cut);
    }
}
