package glsl;

/**
 * Maps the ordinals of {@link ShaderVariable.Kind} to switch case indexes.
 */
public final class ShaderTypeMap {

    /**
     * Sized from Kind.values(); any kind not assigned below stays 0.
     */
    public static final int[] KIND_SWITCH_MAP = new int[ShaderVariable.Kind.values().length];

    static {
        KIND_SWITCH_MAP[ShaderVariable.Kind.ATTRIB.ordinal()] = 1;
        KIND_SWITCH_MAP[ShaderVariable.Kind.UNIFORM.ordinal()] = 2;
    }
}
