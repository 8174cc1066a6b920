package com.yahoo.mobile.client.http.multipart;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A multipart/form-data body built in memory: parts are added, then finish() fixes the body,
 * whose length and content type go into the request headers.
 */
public class MultipartUpload {

  private final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
  private HttpEntity entity;

  /**
   * Adds a part; a part without data is left out.
   *
   * @param fileName the part's file name, or null for a plain field
   */
  public void addPart(String name, byte[] data, String contentType, String fileName) {
    if (data != null) {
      builder.addBinaryBody(name, data, ContentType.create(contentType), fileName);
    }
  }

  public void finish() {
    entity = builder.build();
  }

  public int getContentLength() {
    return (int) entity.getContentLength();
  }

  public String getContentType() {
    return entity.getContentType().getValue();
  }

  public void writeTo(OutputStream out) throws IOException {
    entity.writeTo(out);
  }
}
