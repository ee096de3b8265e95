// Stand-in for MuPDF's SafeAsyncTask (com.artifex.mupdf), its copy of the platform AsyncTask; the
// platform class does the work here.
package com.artifex.mupdf;

import android.os.AsyncTask;

public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
