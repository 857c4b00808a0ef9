/*
 * Holds the bytes of a preview image, starting from a bundled classpath PNG that is read once and
 * shared by all instances through a static field; setPreviewFile replaces one instance's bytes
 * with a file's contents.
 */
package com.telrevik.g2z.domain.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.util.StreamUtils;

public class Preview {

    private byte[] bytes;
    private static byte[] defaultbytes = null;

    public Preview(){
        if (Preview.defaultbytes == null){
            Resource resource = new ClassPathResource("/img/preview.png");
            try {
                Preview.defaultbytes = StreamUtils.copyToByteArray(resource.getInputStream());
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If reading the resource failed, defaultbytes stays null, so toBytes returns null and the
        // next constructor tries again.
        this.bytes = Preview.defaultbytes;
    }

    /**
     * A null or missing file leaves the current bytes as they are.
     */
    void setPreviewFile(File file) throws IOException{
        if (file != null && file.exists()){
            this.bytes = new byte[(int)file.length()];
            FileInputStream preview = new FileInputStream(file);
            preview.read(this.bytes);
            preview.close();
        }
    }

    public byte[] toBytes() {
        return this.bytes;
    }
}
