// Stand-in for the application class of the gallery3d copy (com.actions.gallery3d, a modified
// AOSP Gallery2 that no registry serves). It holds only what the app's Application needs.
package com.actions.gallery3d.app;

public class GalleryAppImpl extends android.app.Application {
}
