/*
 * Enumerates six kinds of property set. Each kind carries a name and an int code from 0 to 5.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Defines a type of property set
 * 
 */
public enum PropertyKind
{
    spanProperties("spanProperties",0), 
    paragraphProperties("paragraphProperties",1), 
    sectionProperties("sectionProperties",2), 
    cellProperties("cellProperties",3),
    tableRowProperties("tableRowProperties",4), 
    tableProperties("tableProperties",5);

    private String name;
    private int code;

    private PropertyKind(String name, int code)
    {
        this.name = name;
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public int getCode()
    {
        return code;
    }

    /**
     * These setters change a constant shared by the whole JVM, because every use of a kind refers
     * to the same enum instance.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public void setCode(int code)
    {
        this.code = code;
    }
}
