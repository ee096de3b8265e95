/*
 * Holds one sound as a plain serializable value: an int id, a name, a path and a byte array of
 * data, each with a getter and a setter. A static helper, stripExtension, removes the extension
 * from a name when the part from the first dot matches the given extension, ignoring case.
 */
package com.lanrobex.office.powerpoint.sound;

import java.io.Serializable;

/**
 * Used to represent a sound entity
 * 
 */
public class SoundEntry implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4340944965638755228L;

    /**
     * Strips an extension from the name.<br>
     * Checks whether the extension is equal to the characters starting at
     * the first '.'.
     * 
     * @param name The name to strip the extension from
     * @param extension The extension to strip
     * @return The stripped name
     */
    public static String stripExtension(final String name,
            final String extension) {
        // Only the first '.' counts. In 'my.song.wav' the compared suffix is '.song.wav', which
        // does not match '.wav', so the name is left unchanged.
        int start = name.indexOf('.');
        if (start > -1) {
            // The suffix includes the dot, and both sides are trimmed and upper-cased. So
            // 'bell.wav' with '.WAV' gives 'bell', but with 'wav' it stays 'bell.wav'. Both
            // arguments must be non-null.
            if (name.substring(start).trim().toUpperCase().equals(
                    extension.trim().toUpperCase())) {
                return name.substring(0, start);
            }
        }
        // A name without a dot, or with a suffix that does not match, is returned as given.
        return name;
    }

    /**
     * Unique identifier
     */
    private int id;

    /**
     * The name of the sound entry
     */
    private String name;

    /**
     * The path to the sound file.
     */
    private String path;

    /**
     * The data associated with this object.
     */
    private byte[] data;

    /**
     * @return Returns the id.
     */
    public int getId() {
        return this.id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @return Returns the path.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * @param path The path of the raw data file
     */
    public void setPath(final String path) {
        this.path = path;
    }

    /**
     * @return Returns the data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * @param data The data to set.
     */
    public void setData(final byte[] data) {
        // Stores the array itself, not a copy.
        this.data = data;
    }

}
