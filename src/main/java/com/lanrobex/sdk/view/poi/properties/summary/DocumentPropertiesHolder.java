/*
 * Gives read and write access to a document's Apache POI property set.
 */
package com.lanrobex.sdk.view.poi.properties.summary;

import org.apache.poi.hpsf.PropertySet;

public interface DocumentPropertiesHolder {
    public PropertySet getProperties();

    public void setProperties(PropertySet properties);
}
