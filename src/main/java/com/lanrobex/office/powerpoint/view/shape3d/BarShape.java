package com.lanrobex.office.powerpoint.view.shape3d;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;
import com.lanrobex.office.powerpoint.view.gl.Vertex;
import com.lanrobex.office.powerpoint.view.fill.ShapeState;
import com.lanrobex.office.resource.BitmapCache;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Represents a single bar in a three dimensional bar chart.
 */
public class BarShape extends ShapeBase {

    private Vertex topLeft;
    private Vertex bottomRight;

    private TypefaceSpec dataPoint;

    private int textureId;

    /**
     * The buffer containing the vertex coordinates.
     */
    private FloatBuffer vertexBuffer;

    private FloatBuffer uvBuffer;

    /**
     * Describes which vertices comprise each face.
     */
    private ShortBuffer faceIndices;
    private int faceIndexCount;

    /**
     * Describes which vertices comprise each edge.
     */
    private ShortBuffer edgeIndices;
    private int edgeIndexCount;

    /**
     * Sets up and resets the fill around drawing the faces.
     */
    private ShapeState hitTester;

    /**
     * Initializes the bar.
     *
     * @param context The 3D rendering context.
     * @param point The data point information.
     * @param lowerBound Corner of the bar with lowest values along all axes.
     * @param upperBound Corner of the bar with highest values along all axes.
     */
    public BarShape(LayoutContext context, FontSpec point, Vertex lowerBound, Vertex upperBound) {
        super(context);

        topLeft = lowerBound;
        bottomRight = upperBound;
        hitTester = new ShapeState(point, context);
    }

    @Override
    public void build(GL10 gl) {

        float[] coords = {
            // Front
            topLeft.x,       topLeft.y,       topLeft.z,
            bottomRight.x,    topLeft.y,       topLeft.z,
            bottomRight.x,    bottomRight.y,    topLeft.z,
            topLeft.x,       bottomRight.y,    topLeft.z,
            // Back
            topLeft.x,       topLeft.y,       bottomRight.z,
            bottomRight.x,    topLeft.y,       bottomRight.z,
            bottomRight.x,    bottomRight.y,    bottomRight.z,
            topLeft.x,       bottomRight.y,    bottomRight.z,
        };

        // Two triangles per face for the box's six faces; their winding must match the
        // counter-clockwise front-face setting used with back culling in BarSeries.
        short[] plane0 = new short[]{
            0, 2, 1,
            0, 3, 2,
            5, 7, 4,
            5, 6, 7,
            1, 6, 5,
            1, 2, 6,
            4, 3, 0,
            4, 7, 3,
            3, 6, 2,
            3, 7, 6,
            4, 1, 5,
            4, 0, 1,
        };

        // The edge list is written with 1-based indices minus one, giving the 12 box edges.
        short[] lines = new short[]{
            // Near Side
            1 - 1, 2 - 1,
            2 - 1, 3 - 1,
            3 - 1, 4 - 1,
            4 - 1, 1 - 1,
            // Far Side
            5 - 1, 6 - 1,
            6 - 1, 7 - 1,
            7 - 1, 8 - 1,
            8 - 1, 5 - 1,
            // Structure
            1 - 1, 5 - 1,
            2 - 1, 6 - 1,
            3 - 1, 7 - 1,
            4 - 1, 8 - 1,
        };

        vertexBuffer = toFloatBuffer(coords);

        faceIndices  = toShortBuffer(plane0);
        faceIndexCount = plane0.length;

        edgeIndices = toShortBuffer(lines);
        edgeIndexCount = lines.length;

        // These coordinates are never stored or bound; uvBuffer stays null.
        float[] textureCoordinates = {
            0.0f, 16.0f,
            16.0f, 16.0f,
            0.0f, 0.0f,
            16.0f, 0.0f
        };
    }

    @Override
    public void draw(GL10 gl) {
        // Nothing is drawn when ShapeState reports the fill as hidden, including the border.
        if (hitTester.isVisible()) {

            // Enabled vertex buffer.
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

            // Draw the mesh.

            hitTester.begin(gl);

            gl.glDrawElements(GL10.GL_TRIANGLES, faceIndexCount, GL10.GL_UNSIGNED_SHORT, faceIndices);

            hitTester.end(gl);

            // Border.
            gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
            gl.glLineWidth(1.0f);

            gl.glDrawElements(GL10.GL_LINES, edgeIndexCount, GL10.GL_UNSIGNED_SHORT, edgeIndices);

            // Disable buffer.
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }

    /**
     * Creates a GL texture with linear filtering and repeat wrapping from a pattern fill bitmap;
     * this class never calls it or stores the returned id.
     */
    public int loadTexture(GL10 gl) {

        Bitmap patternBitmap = BitmapCache.loadBitmap(PatternFill.Pct10.getFileName());

        int[] texture = new int[1];
        gl.glGenTextures(1, texture, 0);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);

        // Linear texure sampling.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

        // Repeat sampling.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, patternBitmap, 0);

        return texture[0];
    }
}
