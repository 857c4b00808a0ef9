/*
 * Starts the Spring Boot application, whose component scan of this package and those below it
 * registers the parser and every @Component command builder.
 */
package com.telrevik.g2z;

import java.io.FileNotFoundException;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class G2zApplication {

    public static void main(String[] args) throws FileNotFoundException {

        SpringApplication.run(G2zApplication.class, args);
    }

}
