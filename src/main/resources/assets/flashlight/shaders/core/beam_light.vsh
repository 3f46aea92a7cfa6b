#version 150

in vec3 Position;
in vec4 Color;
in vec2 UV0;

uniform mat4 ModelViewMat;
uniform mat4 ProjMat;

// the position in the space the beam uniforms are given in
out vec3 beamSpacePos;
out vec4 vertexColor;
out vec2 texCoord0;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    beamSpacePos = Position;
    vertexColor = Color;
    texCoord0 = UV0;
}
