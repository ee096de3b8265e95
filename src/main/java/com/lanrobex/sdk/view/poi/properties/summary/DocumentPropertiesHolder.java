package com.lanrobex.sdk.view.poi.properties.summary;

import com.lanrobex.office.render.PropertySet;

/**
 * Gives get and set access to a document's property set.
 */
public interface DocumentPropertiesHolder {
    public PropertySet getProperties();

    public void setProperties(PropertySet properties);
}
