/*
 * Stand-in for the com.shidian.excel library, which no registry here serves. It writes a real .xls
 * file through the jxl library: one sheet, a header row, then the rows it is handed.
 */
package com.shidian.excel;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtils {
    private static final String TAG = "ExcelUtils";

    /**
     * Creates dirPath when missing and, in it, fileName with one sheet named title whose first row
     * holds colNames. A failure is only logged: writeObjListToExcel then reports it.
     */
    public static void initExcel(Context context, String title, String dirPath, String fileName, String[] colNames) {
        new File(dirPath).mkdirs();
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(dirPath, fileName));
            try {
                WritableSheet sheet = workbook.createSheet(title, 0);
                for (int col = 0; col < colNames.length; col++) {
                    sheet.addCell(new Label(col, 0, colNames[col]));
                }
                workbook.write();
            } finally {
                workbook.close();
            }
        } catch (IOException | WriteException e) {
            Log.e(TAG, "initExcel " + fileName, e);
        }
    }

    /**
     * Appends rows, one cell a string, below the rows already in the first sheet of the file that
     * initExcel made, then calls back with dirPath and fileName, or saveFail.
     */
    public static void writeObjListToExcel(Context context, ArrayList<ArrayList<String>> rows, String dirPath, String fileName, SaveListener listener) {
        File file = new File(dirPath, fileName);
        try {
            Workbook source = Workbook.getWorkbook(file);
            WritableWorkbook workbook = Workbook.createWorkbook(file, source);
            try {
                WritableSheet sheet = workbook.getSheet(0);
                int firstRow = sheet.getRows();
                for (int row = 0; row < rows.size(); row++) {
                    for (int col = 0; col < rows.get(row).size(); col++) {
                        sheet.addCell(new Label(col, firstRow + row, rows.get(row).get(col)));
                    }
                }
                workbook.write();
            } finally {
                workbook.close();
                source.close();
            }
        } catch (IOException | BiffException | WriteException e) {
            Log.e(TAG, "writeObjListToExcel " + fileName, e);
            listener.saveFail();
            return;
        }
        listener.saveSuccess(dirPath, fileName);
    }

    /**
     * Told on the writing thread how writeObjListToExcel ended.
     */
    public interface SaveListener {
        /**
         * path is the folder that holds fileName.
         */
        void saveSuccess(String path, String fileName);

        void saveFail();
    }
}
