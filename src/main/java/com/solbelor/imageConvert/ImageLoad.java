/*
 * Packs every file of one directory into a single data file, writing each image's encoded bytes
 * back to back. For each image it records a Tag with its name, start offset and byte length. After
 * the data pass, writeIndex serializes a HeadTag carrying the count, followed by the Tags, to a
 * second file. Then createJavaClass writes an ImageR source whose constants hold the image names.
 * convertToBytes drives the three steps in that order, and nameList and tagList carry state
 * between them.
 */
package com.solbelor.imageConvert;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;

public class ImageLoad {
	private final File _dir;
	private ArrayList _fileList;
	private ArrayList nameList = new ArrayList();
	private ArrayList tagList = new ArrayList();
	private String _classFileName, _imageFile;
	private String _filePath;

	/**
	 * The directory is listed once here, so files added later are not packed; listFiles gives no
	 * guaranteed order, and that order fixes each image's offset.
	 */
	public ImageLoad(String dir, String imageFile, String _classFileName) {

		this._classFileName = _classFileName;
		_imageFile = imageFile;
		_dir = new File(dir);
		_fileList = new ArrayList();

		for (File f : _dir.listFiles()) {
			_fileList.add(f);
			System.out.println(f.getAbsolutePath());
		}
	}

	public void convertToBytes(String filePath) throws IOException {
		// Clearing both lists makes a repeated call start fresh instead of appending to the
		// previous run's index and constants.
		nameList.clear();
		tagList.clear();
		_filePath = filePath;
		ImageTag imageTag;
		File file = new File(_imageFile);
		ensureDirExists(file);
		OutputStream os = null;
		try {
			if (!file.exists())
				file.createNewFile();
			os = new FileOutputStream(file);
			Tag tag;
			// seek is the running end of the data written so far: images of 100 and 250 bytes get
			// Tags with seek 0, length 100 and seek 100, length 250.
			int seek = 0;
			for (Iterator it = _fileList.iterator(); it.hasNext();) {
				imageTag = convertImageToTag((File) it.next());
				tag = new Tag();
				tag.name = imageTag.name;
				tag.seek = seek;
				tag.length = imageTag.image.length;
				seek = tag.seek + tag.length;
				tagList.add(tag);
				os.write(imageTag.image);
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (os != null)
				os.close();

		}

		// The index and class are still written when an image failed above, because that exception
		// is only printed, so they cover just the images written before the failure.
		writeIndex();
		createJavaClass();
	}

	private void writeIndex() throws IOException {
		HeadTag headTag = new HeadTag();
		// The count written first tells ImageCreate.readIndex how many Tag objects to read back.
		headTag.length = tagList.size();

		File file = new File(_filePath);
		ensureDirExists(file);
		OutputStream os = null;
		try {

			if (!file.exists()) {
				file.createNewFile();
			}
			os = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(headTag);

			for (Iterator itr = tagList.iterator(); itr.hasNext();) {
				Tag tag = (Tag) itr.next();
				oos.writeObject(tag);
			}
			oos.flush();
			oos.close();
		} catch (MalformedURLException e) {

			e.printStackTrace();

		}

		catch (IOException ex) {

			ex.printStackTrace();
		} finally {
			if (os != null)
				os.close();

		}
	}

	private void createJavaClass() throws IOException {
		// The prefix is joined directly to the file name, so a directory prefix needs a trailing
		// separator.
		File file = new File(_classFileName + "ImageR.java");
		FileWriter fw = null;
		ensureDirExists(file);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			fw = new FileWriter(file);

			String str = "";
			String version = "public class ImageR{\n";
			str += version;
			for (Iterator itr = nameList.iterator(); itr.hasNext();) {
				String name = (String) itr.next();
				// A name such as icon becomes public static final String ICON="icon"; so code can
				// look images up by constant.
				str += "public static final String " + name.toUpperCase() + "=";
				String args = "\"" + name + "\";\n";
				str += args;
			}
			str += "}";
			fw.write(str);
			fw.flush();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (fw != null)
				fw.close();
		}
	}

	private ImageTag convertImageToTag(File in) throws IOException {
		ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
		BufferedImage imgTar = ImageIO.read(in);

		int width = imgTar.getWidth(null);
		int height = imgTar.getHeight(null);

		BufferedImage tag = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_ARGB);
		Graphics g = tag.getGraphics();
		g.drawImage(imgTar, 0, 0, null);
		g.dispose();

		byte[] buffer;
		ImageTag imgTag = new ImageTag();

		String path = in.getName();

		// For icon.png, type is png and name is icon; getName carries no path, so lastIndexOf of a
		// backslash is normally -1 and the name starts at index 0.
		String type = path.substring(path.lastIndexOf(".") + 1, path.length());
		String name = path.substring(path.lastIndexOf("\\") + 1, path
				.lastIndexOf("."));
		// The bytes written here, in the file's own format, become this image's slice of the data
		// file and its Tag length.
		ImageIO.write(imgTar, type, dataBuffer);
		buffer = dataBuffer.toByteArray();

		imgTag.name = name;
		imgTag.image = buffer;
		nameList.add(name);
		dataBuffer.flush();
		dataBuffer.close();
		return imgTag;
	}

	/**
	 * Creates any missing parent directories of the absolute path so the FileOutputStream or
	 * FileWriter can open the file.
	 */
	private void ensureDirExists(File file) {
		File dir = file.getAbsoluteFile().getParentFile();
		if (!dir.exists())
			dir.mkdirs();
	}
}
