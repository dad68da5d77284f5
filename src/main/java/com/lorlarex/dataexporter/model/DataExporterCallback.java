/*
 * Declares hooks for before and after each row and cell, taking details objects.
 */
package com.lorlarex.dataexporter.model;

public interface DataExporterCallback {

    public void afterCell(CellDetails cellDetails);

    public void afterRow(RowDetails rowDetails);

    public void beforeCell(CellDetails cellDetails);

    public void beforeRow(RowDetails rowDetails);
}
