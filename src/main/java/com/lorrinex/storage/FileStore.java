/*
 * Reads and writes text files under the app's internal files directory, whose path is taken once
 * in the constructor. readTime and writeTime keep a single value in time.txt as raw bytes.
 * readFile and writeFile append the given name to the directory path. Errors are printed or
 * dropped rather than thrown: reads fall back to an empty or null result, and writeFile reports
 * success as a boolean.
 */
package com.lorrinex.storage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;

public class FileStore {

    private final Context context;

    private String storageDir;

    public FileStore(Context context){
        this.context = context;
        // The directory path is fixed at construction and has no trailing separator.
        storageDir = context.getFilesDir().getPath();
    }

    /**
     * A single read fills at most 1024 bytes and leaves the rest as 0. trim strips those zero
     * characters and any whitespace, so a stored "ABC" comes back as "ABC", and a missing file
     * gives an empty string.
     */
    public String readTime(){
        byte []content = new byte[1024];
        try{
            File file = new File(storageDir + "/time.txt");
            FileInputStream inputStream = new FileInputStream(file);
            inputStream.read(content);
            inputStream.close();
        } catch (Exception ex){
            ex.getMessage();
        }

        String result = new String(content);
        return result.trim();
    }

    public String readFile(String name){
        // The name is appended as is, so "/a.txt" lands inside the directory, while "a.txt" gives
        // a path ending in filesa.txt beside it.
        File file = new File(storageDir + name);
        InputStreamReader inputStreamReader = null;

        StringWriter stringWriter = new StringWriter();
        String result = null;
        try{
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            char []buffer = new char[1024];
            int readed = 0;
            while (true){
                readed = inputStreamReader.read(buffer);
                if(-1 == readed){
                    break;
                }

                stringWriter.write(buffer, 0, readed);
            }

            // Reached only when every read succeeds; any exception, including a missing file,
            // leaves result null, while an empty file gives an empty string.
            result = stringWriter.toString();
        } catch (Exception ex){
            ex.printStackTrace();
        } finally {
            if(null != inputStreamReader){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(null != stringWriter){
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public boolean writeFile(String content, String name){
        BufferedReader bufferedReader = null;
        BufferedWriter writer = null;
        try{
            File file = new File(storageDir + name);
            // Missing parent folders are created first, so nested names can be written.
            if(!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            bufferedReader = new BufferedReader(new StringReader(content));

            // FileWriter replaces any existing content of the file.
            writer = new BufferedWriter(new FileWriter(file));

            char [] buffer = new char[1024];
            int readed = 0;

            while(true){
                readed = bufferedReader.read(buffer);
                if (readed == -1){
                    break;
                } else {
                    writer.write(buffer, 0, readed);
                }
            }

            writer.flush();

            bufferedReader.close();
            writer.close();
            // True only after flush and close succeed; an IOException gives false. Only
            // IOException is caught, so a null content throws out of the method.
            return true;
        } catch (IOException ex){
            ex.printStackTrace();
            return false;
        } finally {
            if(null != bufferedReader){
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(null != writer){
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    public void writeTime(String time){
        try{
            File file = new File(storageDir + "/time.txt");
            // Overwrites time.txt with the string's bytes in the default charset; any exception is
            // dropped, so callers get no sign of failure.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(time.getBytes());
            fileOutputStream.close();
        } catch (Exception ex){
            ex.getMessage();
        }


    }
}
