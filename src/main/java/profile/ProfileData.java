package profile;

import java.io.Serializable;

/**
 * A member's profile, as the server sends it.
 */
public class ProfileData implements Serializable {
}
