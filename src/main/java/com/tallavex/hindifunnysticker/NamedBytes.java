/*
 * Pairs a name with a byte array, both set once in the constructor.
 */
package com.tallavex.hindifunnysticker;

public final class NamedBytes {
    public final String name;
    public final byte[] data;

    public NamedBytes(String name, int crc32, byte[] data)
    {
        this.name = name;
        this.data = data;
    }
}
