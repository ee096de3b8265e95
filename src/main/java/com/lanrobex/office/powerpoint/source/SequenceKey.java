/*
 * Identifies one value from a sequence generator as a number plus an optional text prefix and the
 * GeneratorKey of the generator that built it. toString writes the prefix and then the digits,
 * parseValue reads that form back, and equality covers all three parts.
 */
package com.lanrobex.office.powerpoint.source;

import com.lanrobex.office.powerpoint.source.GeneratorRegistry.GeneratorKey;

public class SequenceKey {
    private GeneratorKey generator;
    private String prefix;
    private long value;


    SequenceKey(String prefix, long value, GeneratorKey generator) {
        this.prefix = prefix;
        this.value = value;
        this.generator = generator;
    }


    /**
     * 解析keyString，获取long格式表示的key。
     * @return long格式表示的key。
     */
    static long parseValue(String prefix, String keyString) {
        // Example: with prefix "K", "K42" gives 42 and "X42" throws IllegalArgumentException. A
        // non-numeric remainder makes Long.parseLong throw NumberFormatException.
        long value;
        if (prefix == null) {
            value = Long.parseLong(keyString);
        } else {
            if (!keyString.startsWith(prefix)) {
                throw new IllegalArgumentException("Key '" + keyString + "' should have prefix '" + prefix + "'.");
            }
            value = Long.parseLong(keyString.substring(prefix.length()));
        }
        return value;
    }
    /**
     * 获取SequenceKey的前缀
     * @return SequenceKey的前缀
     */
    String getPrefix() {
        return prefix;
    }

    /**
     * 获取SequenceKey的值
     * @return SequenceKey的值
     */
    public long getValue() {
        return value;
    }


    /**
     * 返回rawKey String
     * @return rawKey String
     */
    @Override
    public String toString() {
        // Inverse of parseValue: prefix "K" and value 42 give "K42".
        return prefix == null ? String.valueOf(value) : (prefix + String.valueOf(value));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((prefix == null) ? 0 : prefix.hashCode());
        result = prime * result + ((generator == null) ? 0 : generator.hashCode());
        // Folds the 64-bit value into an int by XORing its high and low halves, the same way
        // Long.hashCode does.
        result = prime * result + (int) (value ^ (value >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SequenceKey other = (SequenceKey) obj;
        if (prefix == null) {
            if (other.prefix != null) {
                return false;
            }
        } else if (!prefix.equals(other.prefix)) {
            return false;
        }
        if (generator == null) {
            if (other.generator != null) {
                return false;
            }
        } else if (!generator.equals(other.generator)) {
            return false;
        }
        if (value != other.value) {
            return false;
        }
        return true;
    }
}
