package com.pelvirex.data.dao;

import java.util.List;

/**
 * Write operations every local store offers for its item type.
 */
public interface BaseDao<T> {

    void insert(T item);

    void insert(List<T> items);

    void update(T item);

    void delete(T item);
}
