/*
 * A drawable object that applies itself to a GraphicsSink through attach.
 */
package com.lanrobex.b.a;

public interface RenderObject {

    void attach(GraphicsSink g);

}
