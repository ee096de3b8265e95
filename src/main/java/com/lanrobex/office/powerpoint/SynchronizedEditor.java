/*
 * Wraps one PPTContext so document objects can be handed to it from several threads. Each apply
 * method takes the monitor returned by context.getLock() and makes a single context call with its
 * arguments, so these calls never overlap with each other or with other code locking that same
 * object. Instances come only from create, and the context is never reassigned.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.powerpoint.document.BackgroundShape;
import com.lanrobex.office.powerpoint.document.BinaryPart;
import com.lanrobex.office.powerpoint.document.ChildShape;
import com.lanrobex.office.powerpoint.document.GroupShape;
import com.lanrobex.office.powerpoint.document.ImageFile;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.document.SlideShape;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.LineRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

/**
 * 各种edit接口的实现都放在这里面，每个接口都带上同步
 */
public class SynchronizedEditor {
    /**
     * Every method below locks on this context's getLock() result; code touching the context
     * elsewhere must lock the same object to be serialized against these calls.
     */
    private PPTContext context;

    public static SynchronizedEditor create(PPTContext context) {
        return new SynchronizedEditor(context);
    }

    private SynchronizedEditor(PPTContext context) {
        this.context = context;
    }

    public PPTContext getContext() {
        return this.context;
    }

    public void applyLineRegistry(LineRegistry line) {
        // The lock covers one call only, so a series of apply calls is not atomic as a whole and
        // other threads may interleave between them.
        synchronized (context.getLock()) {
            context.copyDocument(line);
        }
    }

    public void applyBinaryPart(BinaryPart part) {
        synchronized (context.getLock()) {
            context.addEntry(part);
        }
    }

    public void applyBlipProperties(BlipProperties blip) {
        synchronized (context.getLock()) {
            context.addMaster(blip);
        }
    }

    public void applyImageFile(SequenceKey key, ImageFile imageFile) {
        synchronized (context.getLock()) {
            context.addPart(key, imageFile);
        }
    }

    public void applyBackgroundShape(SequenceKey key, BackgroundShape bgShape) {
        synchronized (context.getLock()) {
            context.addSlideData(key, bgShape);
        }
    }

    public void applyPlaceholderShape(SequenceKey key, PlaceholderShape plhShape) {
        synchronized (context.getLock()) {
            context.addLayout(key, plhShape);
        }
    }

    public void applyChildShape(ChildShape childShape) {
        synchronized (context.getLock()) {
            context.addSlide(childShape);
        }
    }

    public void applySlideShape(SequenceKey key, SlideShape basicShape) {
        synchronized (context.getLock()) {
            context.addShape(key, basicShape);
        }
    }

    public void applyGroupShape(SequenceKey key, GroupShape groupShape) {
        synchronized (context.getLock()) {
            context.addText(key, groupShape);
        }
    }
}
