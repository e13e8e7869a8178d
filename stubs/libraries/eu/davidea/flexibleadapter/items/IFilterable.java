// Stand-in for FlexibleAdapter's IFilterable (eu.davidea), written from this app's callers.
package eu.davidea.flexibleadapter.items;

import java.io.Serializable;

/**
 * An item that can be kept or hidden by the adapter's filter.
 */
public interface IFilterable<F extends Serializable> {

    /**
     * @return true to keep the item under the given filter
     */
    boolean filter(F constraint);
}
