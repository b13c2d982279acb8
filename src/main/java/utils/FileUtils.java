/*
 * File helpers that create a file together with its parent directories and append a string to a
 * file.
 */
package utils;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
	/**
	 * 创建文件, 如果父目录不存在则也建立父目录
	 *
	 * @param file
	 * @return 创建成功返回true
	 */
	public static boolean createFile(File file) {
		if (file != null) {
			createParentDirs(file);
			if (!file.exists()) {
				try {
					return file.createNewFile();
				} catch (IOException e) {
					Log.e("FileUtils.createFile", file.getAbsolutePath() + "创建失败！", e);
				}
			}
		}
		// Also returned when the file already exists, so false does not by itself mean creation
		// failed.
		return false;
	}

	public static boolean appendUtf(String filePath, String content){
		if (!PhoneValidator.isEmpty(content)) {
			try {
				File file = new File(filePath);
				FileUtils.createFile(file);

				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				try {
					//文件长度，字节数 
					long fileLength = raf.length();
					//将写文件指针移到文件尾。 
					raf.seek(fileLength);
					// writeUTF writes a two-byte length followed by modified UTF-8 bytes, so the
					// file holds length-prefixed records rather than plain text.
					raf.writeUTF(content);
				} finally {
					raf.close();
				}
				return true;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 根据文件以及父目录不存在时创建
	 * @param file
	 * @return true:创建成功
	 */
	public static boolean createParentDirs(File file){
		if(file != null){
			File parent = file.getParentFile();
			// mkdirs returns false when the directory already exists, so an existing parent also
			// yields false.
			return (parent != null) && (parent.mkdirs());
		}
		return false;
	}
}
