/*
 * Keeps one SequenceGenerator for each GeneratorKey, which is a class plus an optional name, and
 * each generator hands out ascending numeric SequenceKeys, optionally prefixed. register stores a
 * generator and stamps it with its key, so the SequenceKeys it later builds carry that key;
 * unregister removes it and clears the stamp. A generator records every value it issues or is
 * given in a growing array, so add can reject a value already in use, while last tracks the
 * highest value seen.
 */
package com.lanrobex.office.powerpoint.source;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeneratorRegistry {

    /**
     * 用于生成SequenceGenerator的Key。
     */
    public static class GeneratorKey {


        /**
         * 使用序列生成规则的元数据Key的类型。
         */
        private Class<?> type;
        /**
         * 一个类的序列生成规则的命名
         */
        private String name;


        /**
         * 构造一个用于使用类的默认序列生成规则的元数据的key
         * @param type 使用序列生成规则的类型
         * @return 用于使用类的默认序列生成规则的元数据的Key。
         */
        public static GeneratorKey of(Class<?> type) {
            return new GeneratorKey(type);
        }

        /**
         * 构造一个用于使用类的命名的序列生成规则的元数据的key
         * @param type 使用序列生成规则的类型
         * @param name 一个类的序列生成规则的命名
         * @return 用于使用类的命名的序列生成规则的元数据的Key。
         */
        public static GeneratorKey of(Class<?> type, String name) {
            return new GeneratorKey(type, name);
        }



        /**
         * A null name stands for the class's default rule, so of(type) and of(type, null) produce
         * equal keys.
         */
        private GeneratorKey(Class<?> type) {
            this(type, null);
        }

        private GeneratorKey(Class<?> type, String name) {
            this.type = type;
            this.name = name;
        }


        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((type == null) ? 0 : type.hashCode());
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
            GeneratorKey other = (GeneratorKey) obj;
            if (name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!name.equals(other.name)) {
                return false;
            }
            if (type == null) {
                if (other.type != null) {
                    return false;
                }
            } else if (!type.equals(other.type)) {
                return false;
            }
            return true;
        }

    }

    public static class SequenceGenerator {
        /**
         * Capacity step: the value array starts at 10 slots and grows by 10 each time it fills.
         */
        private static final int CHUNK_SIZE = 10;
        private GeneratorKey key;
        /**
         * Highest value issued or added so far. Every recorded value is at most this, so nextKey
         * returns last + 1 and never collides.
         */
        private long last;
        private String prefix;
        private long[] values;
        private int size = 0;

        public SequenceGenerator(long last) {
            this(last, null);
        }

        public SequenceGenerator(long last, String prefix) {
            // roundToChunk(10) is ((10 + 9) / 10) * 10 = 10, so the first array holds exactly one
            // chunk.
            values = new long[roundToChunk(CHUNK_SIZE)];
            this.last = last;
            this.prefix = prefix;
        }

        private void setKey(GeneratorKey key) {
            this.key = key;
        }

        private int roundToChunk(int size) {
            return ((size + CHUNK_SIZE - 1) / CHUNK_SIZE) * CHUNK_SIZE;
        }

        /**
         * A value above last cannot already be recorded, so only values at or below last are
         * scanned for duplicates, linearly. Example: with last 5 and 3 recorded, adding 3 throws,
         * adding 4 is stored and last stays 5, and adding 9 is stored and last becomes 9.
         */
        public synchronized void add(SequenceKey key) {
            // Growing first guarantees a free slot for the values[size++] writes below.
            ensureCapacity();
            long keyValue = key.getValue();
            if (keyValue <= last) {
                for (int i = 0; i < size; i++) {
                    if (values[i] == keyValue) {
                        throw new IllegalArgumentException("Key already exists. Key value : " + key.getValue());
                    }
                }
                values[size++] = keyValue;
            } else {
                values[size++] = keyValue;
                last = keyValue;
            }
        }



        private void ensureCapacity() {
            if (size == values.length) {
                long[] newValues = new long[values.length + CHUNK_SIZE];
                System.arraycopy(values, 0, newValues, 0, size);
                values = newValues;
            }
        }

        /**
         * Returns the latest value without advancing or recording anything.
         */
        public synchronized SequenceKey current() {
            return new SequenceKey(prefix, last, key);
        }
        /**
         * 产生新Key，并保存Key的值。
         * @return 新的序列化的Key。
         */
        public synchronized SequenceKey nextKey() {
            // Example: with last 5 this records 6 and returns a key with value 6 and the
            // generator's prefix.
            ensureCapacity();
            values[size++] = ++last;
            return new SequenceKey(prefix, last, key);
        }

        /**
         * Parses a raw string of prefix plus digits into a key without recording its value, so the
         * value is not reserved.
         */
        public SequenceKey keyFor(final String rawKey) {
            final long value = SequenceKey.parseValue(prefix, rawKey);
            return new SequenceKey(prefix, value, key);
        }
    }
    private Map<GeneratorKey, SequenceGenerator> generators = new ConcurrentHashMap<GeneratorKey, SequenceGenerator>();

    /**
     * Returns null when no generator is registered for the key.
     */
    public synchronized SequenceGenerator getGenerator(GeneratorKey key) {
        return generators.get(key);
    }

    public synchronized void register(GeneratorKey key, SequenceGenerator generator) {
        // A second generator under an equal key is rejected, and the first stays in place.
        if (generators.containsKey(key)) {
            throw new IllegalStateException("Already exists generator.");
        } else {
            generator.setKey(key);
            generators.put(key, generator);
        }
    }

    public synchronized SequenceGenerator unregister(GeneratorKey key) {
        SequenceGenerator generator = generators.remove(key);
        if (generator != null) {
            // With the key cleared, SequenceKeys built afterwards carry a null generator key, so
            // they compare unequal to keys built while the generator was registered.
            generator.setKey(null);
        }
        return generator;
    }

}
