/*
 * Base for protection headers, where the UUID of the init data type selects the subclass that
 * parses the data. create looks that UUID up in the static registry, instantiates the registered
 * class, falls back to TypedBuffer when none is registered, and then has the header parse the init
 * data. toString renders the header's data as hex.
 */
package app.protection;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.buffer.TypedBuffer;

import encoding.Hex;

public abstract class ProtectionHeader {

  /**
   * A subclass must be put here under its UUID before create is called; otherwise create builds a
   * TypedBuffer instead.
   */
  public static Map<UUID, Class<? extends ProtectionHeader>> registry =
          new HashMap<UUID, Class<? extends ProtectionHeader>>();

  public abstract void parse(ByteBuffer parsableByteArray);

  public abstract ByteBuffer getData();

  public static ProtectionHeader create(UUID initDataType, ByteBuffer initData) {
    ProtectionHeader protectionHeader = null;
    Class<? extends ProtectionHeader> aClass = registry.get(initDataType);
    if (aClass != null) {
      try {
        // Class.newInstance needs an accessible no-argument constructor, and reflection failures
        // are rethrown unchecked.
        protectionHeader = aClass.newInstance();
      } catch (InstantiationException e) {
        throw new RuntimeException(e);
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
    if (protectionHeader == null) {
      protectionHeader = new TypedBuffer();
    }
    // parse always runs, on a registered subclass and on the fallback alike.
    protectionHeader.parse(initData);

    return protectionHeader;

  }

  @Override
  public boolean equals(Object aThat) {
    throw new RuntimeException("somebody called equals on me but that's not supposed to happen.");
  }

  @Override
  public String toString() {
    // Working on a duplicate leaves the original buffer's position untouched while the copy is
    // rewound and read up to its limit.
    ByteBuffer duplicate = getData().duplicate();
    duplicate.rewind();
    byte[] dst = new byte[duplicate.limit()];
    duplicate.get(dst);
    return "ProtectionSpecificHeader{" +
            "data=" + Hex.encodeHex(dst) +
            '}';
  }
}
