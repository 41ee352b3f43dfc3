/*
 * Declares three argument-less void callbacks for implementers to supply.
 */
package app.services;

public interface SorteoCallback {
	
    void reset();
    void refresh();
    void release();
    
}
