/*
 * Marker interface with no members, so implementing it only tags a type.
 */
package com.lanrobex.sdk.view.poi.properties.summary;

public interface ExtensionMarker {

}
