package com.pelvirex.data.model;

/**
 * Answer of POST invoice/ (the new invoice). The app only checks that the call succeeded, so no
 * field is read.
 */
public class ItemSubmitBillReasponse {
}
