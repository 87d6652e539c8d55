/*
 * Declares a progress callback with progress, total and done flag.
 */
package com.example.mdmf.parent.http;

public interface ProgressListener {

	public void onProgress(long progress, long total, boolean done);

}
