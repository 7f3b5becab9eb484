package app.config.di;

import com.weldatra.advodroid.cache.CacheManager;

import java.util.List;

import javax.inject.Inject;

import app.model.ContentAction;
import app.model.UserRole;

/**
 * Reads the app's submission configuration; created by ConfigurationReaderFactory.
 * The member's role and publishing configuration come from the cached profile: which content
 * actions the program enables, and which of them the member may take on new and on edited content.
 */
public class ConfigurationReader {

    @Inject
    public CacheManager cacheManager;

    public ConfigurationReader() {
    }

    /** The member's role; CacheManager.getUserId() reads it from the cached profile. */
    public UserRole getUserRole() {
        return UserRole.Companion.fromApiValue(cacheManager.getUserId());
    }

    public boolean isAdmin() {
        UserRole role = getUserRole();
        return role == UserRole.SUPERADMIN || role == UserRole.ADMINISTRATOR || role == UserRole.PROGRAM_ADMIN;
    }

    /** Whether the program's content settings enable the action. */
    public boolean isActionEnabled(ContentAction action) {
        return cacheManager.getCachedListIds().contains(action.getValue());
    }

    public boolean canSubmitNew() {
        return allowsSubmit(cacheManager.getCreateContentConfig());
    }

    public boolean canShareNew() {
        return cacheManager.getCreateContentConfig().contains(ContentAction.SHARE.getValue());
    }

    public boolean canSubmitEdited() {
        return allowsSubmit(cacheManager.getPendingItemIds());
    }

    public boolean canShareEdited() {
        return cacheManager.getPendingItemIds().contains(ContentAction.SHARE.getValue());
    }

    private static boolean allowsSubmit(List<String> actions) {
        return actions.contains(ContentAction.SUBMIT.getValue()) || actions.contains(ContentAction.PUBLISH.getValue());
    }
}
