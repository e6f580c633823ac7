/*
 * Stand-in for the app's own server: the image upload address (/upload). A POST's body is the
 * file, its parameters ("type", "name", "method" "upload", "v" "2", the token) are in the address;
 * the file is kept under a folder of the system's temp dir and the answer is its path,
 * "/upload/<type>/<file>". A GET of that path returns the file, as does a GET of it after the
 * image address ("/image/", which the app puts before every image path it is given). A file of
 * the seed (a sign-up's uploaded file) is kept there when it is first named; each picture path
 * the seed names is kept there as a small picture of one colour, taken from the path.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Uploads {

	private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "hdb-uploads");

	static void serve(HttpExchange exchange, StandInServer server) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("GET".equals(exchange.getRequestMethod())) {
			File file = new File(DIR, path.replaceFirst("^(/image)?/+upload", ""));
			boolean found = file.isFile() && file.getCanonicalPath().startsWith(DIR.getCanonicalPath());
			exchange.sendResponseHeaders(found ? 200 : 404, found ? file.length() : -1);
			if (found) {
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			}
			exchange.close();
			return;
		}
		Map<String, String> params = new HashMap<>();
		StandInServer.parseForm(exchange.getRequestURI().getRawQuery(), params);
		String type = params.getOrDefault("type", "").replaceAll("[^A-Za-z0-9_]", "");
		String name = params.getOrDefault("name", "");
		String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
		File file = new File(new File(DIR, type.isEmpty() ? "image" : type), UUID.randomUUID() + extension);
		file.getParentFile().mkdirs();
		try (InputStream in = exchange.getRequestBody()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		params.put("method", "upload");
		params.put("path", "/upload/" + DIR.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/'));
		JSONObject envelope = file.length() > 0 ? server.answer(params) : new JSONObject().fluentPut("code", "4004")
				.fluentPut("errorContext", "图片上传失败，请重新选择图片").fluentPut("errorDescribe", "empty file");
		if (!"0".equals(envelope.getString("code"))) {
			file.delete();
		}
		StandInServer.reply(exchange, envelope);
	}

	/** Keeps text as the file name of type, as if it had been posted; answers its path. */
	static String keep(String type, String name, String text) {
		File file = new File(new File(DIR, type), name);
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return "/upload/" + type + "/" + name;
	}

	/** Writes, where missing, a picture of one colour (from the path) for each /upload/ picture path that text names. */
	static void pictures(String text) {
		Matcher path = Pattern.compile("/upload(/[\\w/-]+\\.(png|jpg))").matcher(text);
		while (path.find()) {
			File file = new File(DIR, path.group(1));
			if (!file.isFile()) {
				BufferedImage picture = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
				int[] pixels = new int[160 * 90];
				Arrays.fill(pixels, path.group().hashCode());
				picture.setRGB(0, 0, 160, 90, pixels, 0, 160);
				file.getParentFile().mkdirs();
				try {
					ImageIO.write(picture, path.group(2), file);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
	}
}
