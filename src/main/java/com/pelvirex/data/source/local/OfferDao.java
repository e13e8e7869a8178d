/*
 * Specialises BaseDao to Offer and adds no methods of its own.
 */
package com.pelvirex.data.source.local;

import com.pelvirex.data.dao.BaseDao;
import com.pelvirex.data.model.Offer;

public interface OfferDao extends BaseDao<Offer> {
}
