package glsl;

/**
 * A variable of a shader program.
 */
public class ShaderVariable {

    /**
     * Whether the variable is a per-vertex attribute or a uniform.
     */
    public enum Kind {
        ATTRIB,
        UNIFORM
    }
}
