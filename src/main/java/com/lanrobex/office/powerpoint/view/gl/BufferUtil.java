package com.lanrobex.office.powerpoint.view.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class BufferUtil {
    
    private BufferUtil(){
        
    }
    
    /**
     * 将short array 转换成 ShortBuffer
     *
     * @param arr the arr
     * @return the short buffer
     */
    public static ShortBuffer toShortBuffer(short[] arr){
        // Capacity is in bytes, two per short, so 5 shorts need 10 bytes; a direct buffer in
        // native order is what GL reads without copying or swapping.
        ByteBuffer vbb = ByteBuffer.allocateDirect(arr.length * 16 / 8);
        vbb.order(ByteOrder.nativeOrder());
        ShortBuffer mVertexBuffer = vbb.asShortBuffer();
        mVertexBuffer.put(arr);
        ((Buffer) mVertexBuffer).position(0);
        return mVertexBuffer;
    }
    
    /**
     * 将int array 转换成 IntBuffer
     *
     * @param arr the arr
     * @return the int buffer
     */
    public static IntBuffer toIntBuffer(int[] arr){
        // Four bytes per int, so 3 ints need 12 bytes.
        ByteBuffer vbb = ByteBuffer.allocateDirect(arr.length * 32 / 8);
        vbb.order(ByteOrder.nativeOrder());
        IntBuffer mVertexBuffer = vbb.asIntBuffer();
        mVertexBuffer.put(arr);
        ((Buffer) mVertexBuffer).position(0);
        return mVertexBuffer;
    }
    
    /**
     * 将float array 转换成 FloatBuffer
     *
     * @param arr the arr
     * @return the float buffer
     */
    public static FloatBuffer toFloatBuffer(float[] arr){
        // Four bytes per float, so 6 floats (two xyz vertices) need 24 bytes.
        ByteBuffer vbb = ByteBuffer.allocateDirect(arr.length * 32 / 8);
        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer mVertexBuffer = vbb.asFloatBuffer();
        mVertexBuffer.put(arr);
        ((Buffer) mVertexBuffer).position(0);
        return mVertexBuffer;
    }
}
