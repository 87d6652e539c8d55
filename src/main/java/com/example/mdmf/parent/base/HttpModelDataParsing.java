/*
 * Callback contract for an HTTP model's outcome: one success object, or error and failure lists.
 */
package com.example.mdmf.parent.base;

import java.util.List;

import mdmf.example.com.querytool.base.BaseObject;

public interface HttpModelDataParsing {
    public void successListType(BaseObject baseObject);

    public void errorListType(List t);

    public void failListType(List t);
}
